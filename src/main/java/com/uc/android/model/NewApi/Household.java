/*
 * Household account details: id, package name, buyer id, contract number and subscription package,
 * exposed through getters and setters.
 */
package com.uc.android.model.NewApi;

public class Household {

    public long id;
    public String packageName;
    public String buyerId;
    public String contractNumber;
    public String subscriptionPackage;

    public String getBuyerId() {
        return buyerId;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public long getId() {
        return id;
    }

    /**
     * Returns an empty string instead of null when no package name is set, so callers can
     * concatenate or compare it without a null check; the other string getters can still return
     * null.
     */
    public String getPackageName() {
        return packageName == null ? "" : packageName;
    }

    public String getSubscriptionPackage() {
        return subscriptionPackage;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSubscriptionPackage(String subscriptionPackage) {
        this.subscriptionPackage = subscriptionPackage;
    }
}
