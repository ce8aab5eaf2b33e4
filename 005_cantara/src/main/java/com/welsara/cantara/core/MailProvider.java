/*
 * Declares sending a CantaraEmail, with failure reported as TransactionException.
 */
package com.welsara.cantara.core;

import com.welsara.cantara.core.exceptions.TransactionException;
import com.welsara.cantara.schema.plan.CantaraEmail;

public interface MailProvider {

    public void sendEmail(CantaraEmail email) throws TransactionException;
}
