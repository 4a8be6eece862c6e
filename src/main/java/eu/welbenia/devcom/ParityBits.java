package eu.welbenia.devcom;

/**
 * Parity mode of a serial port.
 */
public enum ParityBits {
    /**
     * This is the PortConfig default. Constant names appear verbatim in the text form, so renaming
     * one changes the output.
     */
    NO_PARITY,
    EVEN_PARITY,
    ODD_PARITY,
    MARK_PARITY,
    SPACE_PARITY
}
