/*
 * Holds one household's id, contract number, buyer id and package fields as a plain mutable bean
 * with no validation, so every field keeps its default (zero id, null strings) until a setter
 * runs.
 */
package com.uc.android.model.user;

public class Household {

    private long id;
    private String contractNumber;
    private String packageName;
    private String buyerId;
    private String subscriptionPackage;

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
     * Substitutes an empty string for a null package name, so callers need no null check; the
     * other string getters still return null when unset.
     */
    public String getPackageName() {
        return packageName == null ? "" : packageName;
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

    public String getSubscriptionPackage() {
		return subscriptionPackage;
	}
    
    public void setSubscriptionPackage(String subscriptionPackage) {
		this.subscriptionPackage = subscriptionPackage;
	}
	
}
