package cn.net.evletro.kankan;

/**
 * The plugin's class name stays hidden in the code: no decoding is done, the argument comes back
 * unchanged.
 */
public class Decoder {

    public static String decode(String value) {
        return value;
    }
}
