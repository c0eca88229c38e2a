/*
 * Callbacks PrivateService uses to report whether the privacy prompt was accepted or declined.
 */
package com.elsavo.rescue.mi;

public interface TermsofServiceListener {
    void onAgree();
    void onCancel();
}
