/*
 * Holds the SDK configuration as an eagerly created singleton that loads
 * qqt-srm-api-sdk.properties from the classpath once, when the class initializes. Entries prefixed
 * "interface." become a map from SRM interface code to platform code, and the url, key, secret,
 * busAccount and simpleFlag entries are copied into fields. The setters change this shared
 * instance, so they affect every later InterfaceClient call.
 */
package com.selbelor.client.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SdkProperties extends Properties {
    private static final long serialVersionUID = 1L;

    /**
     * Declared before INSTANCE so it is already set when the constructor's error path runs during
     * static initialization.
     */
    private static final Logger logger = LoggerFactory.getLogger(SdkProperties.class);

    private static final SdkProperties INSTANCE = new SdkProperties();

    private static final String PROPERTY_NAME = "qqt-srm-api-sdk.properties";

    private static final String INTERFACE_PREFIX = "interface.";

    private static final String INTERFACE_EMPTY = "";

    private Map<String,String> interfaceMap ;

    private String url;

    private String key;

    private String secret;

    private String busAccount;

    private String simpleFlag;

    public static final SdkProperties getInstance()
    {
        return INSTANCE;
    }

    private SdkProperties()
    {
        try (InputStream input = SdkProperties.class.getClassLoader()
                .getResourceAsStream(PROPERTY_NAME))
        {
            this.load(input);
            // The map is created only after load succeeds, so an IOException leaves it null along
            // with the other fields.
            interfaceMap = new HashMap<>();
            this.stringPropertyNames().stream()
                    .filter(name->name.startsWith(INTERFACE_PREFIX))
                    .forEach(name->interfaceMap.put(name.replaceFirst(INTERFACE_PREFIX,INTERFACE_EMPTY),this.getProperty(name)));
            url = this.getProperty("url");
            key = this.getProperty("key");
            secret = this.getProperty("secret");
            busAccount = this.getProperty("busAccount");
            simpleFlag = this.getProperty("simpleFlag");
        }
        catch (IOException e)
        {
            // Failure is only logged; the instance still exists with its fields unset.
            logger.error("SdkProperties_init_faild:", e);
        }
    }

    public String getInterfaceCode(String srmCode) {
        // Guards against the null map left by a failed load, unlike getInterfaceMap.
        return interfaceMap==null?null:interfaceMap.get(srmCode);
    }

    public Map<String, String> getInterfaceMap() {
        return interfaceMap;
    }

    public void setInterfaceMap(Map<String, String> interfaceMap) {
        this.interfaceMap = interfaceMap;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getBusAccount() {
        return busAccount;
    }

    public void setBusAccount(String busAccount) {
        this.busAccount = busAccount;
    }

    public String getSimpleFlag() {
        return simpleFlag;
    }

    public void setSimpleFlag(String simpleFlag) {
        this.simpleFlag = simpleFlag;
    }
}
