/*
 * Callback contract with one method that receives a single string.
 */
package com.lorranix;

public interface JniBridge {
    void onJniCall(String flagAndValue);
}
