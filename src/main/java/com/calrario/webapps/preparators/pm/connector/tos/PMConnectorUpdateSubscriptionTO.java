/*
 * Adds a SaaS subscription type and an account type to the base transfer object through unchecked
 * get/set pairs; both stay null until set.
 */
package com.calrario.webapps.preparators.pm.connector.tos;

import com.calrario.xtmcommon.saasapi.AccountTypeEnum;
import com.calrario.xtmcommon.saasapi.SaaSSubscriptionType;

public class PMConnectorUpdateSubscriptionTO extends PMConnectorBaseTO {
    
    private SaaSSubscriptionType subscriptionType;

    private AccountTypeEnum accountType;

    public SaaSSubscriptionType getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(SaaSSubscriptionType subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public AccountTypeEnum getAccountType() {
        return accountType;
    }

    public void setAccountType(AccountTypeEnum accountType) {
        this.accountType = accountType;
    }

}
