package com.lorranix;

/**
 * The way back into the game: the game hands in its JniBridge at its start, and callJniMethod
 * passes flag and value to it as one string "flag,value".
 */
public class UnityImpl {
    private static JniBridge jniBridge;

    public static void setJniBridge(JniBridge bridge) {
        jniBridge = bridge;
    }

    public static void callJniMethod(int flag, int value) {
        jniBridge.onJniCall(flag + "," + value);
    }
}
