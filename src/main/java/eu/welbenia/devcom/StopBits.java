package eu.welbenia.devcom;

/**
 * Number of stop bits of a serial port.
 */
public enum StopBits {
    /**
     * This is the PortConfig default. Constant names appear verbatim in the text form.
     */
    ONE_STOP_BIT,
    ONE_POINT_FIVE_STOP_BITS,
    TWO_STOP_BITS
}
