/*
 * Reads config.properties once, when the class is first loaded, and answers lookups by key. A JVM
 * system property with the same name overrides the file value; otherwise the file value is
 * returned, then the caller's fallback. The named getters wrap these lookups for upload, download,
 * debug, messaging, site, cookie and syb keys, and split comma-separated extension lists into
 * arrays.
 */
package com.rc.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.AccessControlException;
import java.util.Properties;

public class Config {

	private static final String SEPARATOR = ",";

	private static Properties defaultProperty;

	static {
		// Runs init before any getter can read defaultProperty.
		init();
	}

	static void init() {
		defaultProperty = new Properties();
		String configProp = "config.properties";
		// Tries a file in the working directory first, then a /WEB-INF/ resource, then the class
		// loader root; || stops at the first source that loads, so only one source is used.
		boolean loaded = loadProperties(defaultProperty, "." + File.separatorChar + configProp) ||
		                 loadProperties(defaultProperty, Config.class.getResourceAsStream("/WEB-INF/" + configProp)) ||
		                 loadProperties(defaultProperty, Config.class.getClassLoader().getResourceAsStream(configProp));
		// When no source loads, a notice is printed and lookups can return only system properties
		// or fallbacks.
		if (!loaded)
			System.out.println("config:\u6ca1\u6709\u52a0\u8f7d\u5230config.properties\u5c5e\u6027\u6587\u4ef6!");
	}

	/**
	 * Returns true only when an existing regular file was read. The stream is closed after reading.
	 */
	private static boolean loadProperties(Properties props, String path) {
		try {
			File file = new File(path);
			// A missing path or a directory returns false, so init moves on to the next source.
			if (file.exists() && file.isFile()) {
				try (FileInputStream in = new FileInputStream(file)) {
					props.load(in);
				}
				return true;
			}
		} catch (IOException ignore) {
			// A read failure is printed and counted as not loaded, so init tries the next source.
			ignore.printStackTrace();
			return false;
		}
		return false;
	}

	/**
	 * Classpath variant: a null stream means the resource was not found.
	 */
	private static boolean loadProperties(Properties props, InputStream inputStream) {
		try {
			if (inputStream == null)
				return false;
			props.load(inputStream);
			return true;
		} catch (IOException ignore) {
			ignore.printStackTrace();
			return false;
		}
	}

	public static boolean getBoolean(String name) {
		String value = getProperty(name);
		// Boolean.valueOf is true only for "true", ignoring case; a missing key gives null and so
		// false.
		return Boolean.valueOf(value);
	}

	public static int getIntProperty(String name) {
		String value = getProperty(name);
		try {
			// A missing or non-numeric value makes parseInt throw, which gives -1.
			return Integer.parseInt(value);
		} catch (NumberFormatException nfe) {
			return -1;
		}
	}

	public static int getIntProperty(String name, int fallbackValue) {
		// The fallback applies only when the key is absent; a present but non-numeric value still
		// gives -1.
		String value = getProperty(name, String.valueOf(fallbackValue));
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException nfe) {
			return -1;
		}
	}

	public static String getProperty(String name) {
		return getProperty(name, null);
	}

	public static String getProperty(String name, String fallbackValue) {
		String value;
		try {
			// A system property set on the JVM takes precedence over the file.
			value = System.getProperty(name, null);
			if (null == value) {
				value = defaultProperty.getProperty(name, fallbackValue);
			}
		} catch (AccessControlException ace) {
			// When a security manager denies property access, the fallback is returned without
			// reading the file.
			value = fallbackValue;
		}
		return value;
	}

	public static String[] getUploadImageExtensions() {
		String extenseion = getProperty("setting.upload.image.extension");
		// StringUtils.split returns null for a missing key and merges adjacent commas: "jpg,,png"
		// gives [jpg, png].
		return org.apache.commons.lang.StringUtils.split(extenseion, SEPARATOR);
	}

	public static String getUploadImagePath() {
		return getProperty("setting.upload.image.path");
	}

	public static String[] getUploadDocExtensions() {
		String extenseion = getProperty("setting.upload.doc.extension");
		return org.apache.commons.lang.StringUtils.split(extenseion, SEPARATOR);
	}

	public static String getUploadDocPath() {
		return getProperty("setting.upload.doc.path");
	}

	public static String[] getUploadMediaExtensions() {
		String extenseion = getProperty("setting.upload.media.extension");
		return org.apache.commons.lang.StringUtils.split(extenseion, SEPARATOR);
	}

	public static String getUploadMediaPath() {
		return getProperty("setting.upload.media.path");
	}

	public static String getDownloadPath() {
		return getProperty("setting.download.path");
	}

	public static boolean getDebug() {
		// False unless setting.debug is "true".
		return getBoolean("setting.debug");
	}

	public static boolean getSendMsg() {
		return getBoolean("setting.send.msg");
	}

	public static String getSiteUrl() {
		return getProperty("setting.site.url");
	}

	public static String getCookieDomain() {
		return getProperty("setting.cookie.domain");
	}

	public static String getCookiePath() {
		return getProperty("setting.cookie.path");
	}

	public static String getSybCusId() {
		return getProperty("syb.cus.id");
	}

	public static String getSybAppId() {
		return getProperty("syb.app.id");
	}

	public static String getSybKey() {
		return getProperty("syb.key");
	}

	public static String getSybApiUrl() {
		return getProperty("syb.api.url");
	}

	public static String getSybMerchantId() {
		return getProperty("syb.merchant.id");
	}


}
