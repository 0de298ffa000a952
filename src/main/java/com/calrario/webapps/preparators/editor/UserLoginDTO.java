package com.calrario.webapps.preparators.editor;

import com.calrario.common.text.TextUtils;

import java.io.Serializable;

/**
 * Serializable user login data: client and customer names, a user name, numeric and string ids, a
 * UUID and a customer PM flag. validate() requires only userName and userId, and getOwner() joins
 * client and customer into one owner string. LoginDTO extends this class and calls this validate()
 * from its own.
 */
public class UserLoginDTO implements Serializable{
    
	/**
	 * Keeping this value fixed lets serialized instances still be read after compatible changes to
	 * the class.
	 */
	private static final long serialVersionUID = -7705410389162199856L;

	/**
     * Client company name
     */
    private String client;

    /**
     * Customer company name
     */
    private String customer;

    /**
     * Authentication user name
     */
    private String userName;

    /**
     * Authentication user id
     */
    private Long simpleUserId;
    
    /**
     * Authentication user id string
     */
    private String userId;

    /**
     * server Authentication UUID
     */
    private String userUUID;
    
    /**Whether user is customer project manager.
     */
    private boolean isCustomerPM;
    
    /**
     * Both checks always run; client, customer, simpleUserId and userUUID are not required.
     * LoginDTO ANDs its own checks with this result.
     */
    public boolean validate() {
        boolean resp = true;
        resp &= !TextUtils.isNull(userName);
        resp &= !TextUtils.isNull(userId);
        return resp;
    }
    
    /**
     * Owner string of particular user: client_customer, only client
     * or only customer company name.
     * @return owner string or empty string if client and customer are empty.
     */
    public String getOwner() {
        // Traced cases: client a with customer b gives a_b, client a alone gives a, customer b
        // alone gives b, and neither gives the empty string, never null.
        String owner = "";
        if(!TextUtils.isEmpty(client)) {
            owner = client;
            if(!TextUtils.isEmpty(customer)) {
                owner += "_" + customer;
            }
        }
        else {
            if(!TextUtils.isEmpty(customer)) {
                owner = customer;
            }
        }
        
        return owner;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
       
    public Long getSimpleUserId() {
        return simpleUserId;
    }

    public void setSimpleUserId(Long simpleUserId) {
        this.simpleUserId = simpleUserId;
    }

    public String getUserUUID() {
        return userUUID;
    }
    
    public void setUserUUID(String userUUID) {
        this.userUUID = userUUID;
    }

    /**
     * Returns the same field as isCustomerPM(); this getIs name matches setIsCustomerPM, so both
     * form one bean property named isCustomerPM.
     */
    public boolean getIsCustomerPM() {
        return isCustomerPM;
    }
    
    /**
     * @return whether user is customer project manager
     */
    public boolean isCustomerPM() {
        return isCustomerPM;
    }
    
    public void setIsCustomerPM(boolean isCustomerPM) {
        this.isCustomerPM = isCustomerPM;
    }
    
    /**
     * Includes all seven fields; null values appear as the text null.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("UserLoginDTO [client=");
        builder.append(client);
        builder.append(", customer=");
        builder.append(customer);
        builder.append(", userName=");
        builder.append(userName);
        builder.append(", simpleUserId=");
        builder.append(simpleUserId);
        builder.append(", userId=");
        builder.append(userId);
        builder.append(", userUUID=");
        builder.append(userUUID);
        builder.append(", isCustomerPM=");
        builder.append(isCustomerPM);
        builder.append("]");
        return builder.toString();
    }

}
