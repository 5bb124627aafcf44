package eu.ec.digit.epcs.domain.model.invoice;

import eu.ec.digit.epcs.domain.model.type.PaymentType;
import java.io.Serializable;

/**
 * How a party is paid: the means and, for a bank transfer, the account.
 */
public class Payment implements Serializable {

    private static final long serialVersionUID = 1L;

    private PaymentType type;
    private String iban;

    public PaymentType getType() {
        return type;
    }

    public void setType(PaymentType type) {
        this.type = type;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }
}
