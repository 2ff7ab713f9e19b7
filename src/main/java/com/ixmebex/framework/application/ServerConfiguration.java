/*
 * Mutable bean of server-wide settings: a production flag, hosted company code and name, and mail
 * delivery settings such as SMTP host and port, credentials, retry limit, default sender and
 * receiver, protocol, auth and mode flags. Every field is set and read through plain accessors
 * with no checks. BEAN_NAME holds a bean name string; it is not final, so any code can reassign
 * it.
 */
package com.ixmebex.framework.application;

public class ServerConfiguration {
	public static String BEAN_NAME = "serverConfiguration";
	
	/**
	 * The only field with an explicit default; it stays false until set.
	 */
	private boolean isProductionMode = false;
	private String hostedCompanyCode;
	private String hostedCompanyName;
	private String mailTemplateDir;
	private String mailSmtpHostName;
	/**
	 * Boxed types stay null when unset, so unboxing an unset port, retry limit or mail flag into a
	 * primitive throws NullPointerException.
	 */
	private Integer mailSmtpPort;
	private Integer mailMaxRetry;
	private String mailDefaultSender;
	private String mailDefaultReceiver;
	private String mailUsername;
	private String mailPassword;
	private String mailTransportProtocol;
	/**
	 * Held as a String, unlike the other mail flags, which are Boolean.
	 */
	private String mailAuth;
	private Boolean mailDebugMode;
	private Boolean mailRelayMode;
	private Boolean mailSslMode;
	
	/**
	 * The is/set pair on a primitive boolean makes JavaBeans tools see this property as
	 * productionMode.
	 */
	public boolean isProductionMode() {
		return isProductionMode;
	}
	public void setProductionMode(boolean isProductionMode) {
		this.isProductionMode = isProductionMode;
	}
	public String getHostedCompanyCode() {
		return hostedCompanyCode;
	}
	public void setHostedCompanyCode(String hostedCompanyCode) {
		this.hostedCompanyCode = hostedCompanyCode;
	}
	public String getHostedCompanyName() {
		return hostedCompanyName;
	}
	public void setHostedCompanyName(String hostedCompanyName) {
		this.hostedCompanyName = hostedCompanyName;
	}
	public String getMailTemplateDir() {
		return mailTemplateDir;
	}
	public void setMailTemplateDir(String mailTemplateDir) {
		this.mailTemplateDir = mailTemplateDir;
	}
	public String getMailSmtpHostName() {
		return mailSmtpHostName;
	}
	public void setMailSmtpHostName(String mailSmtpHostName) {
		this.mailSmtpHostName = mailSmtpHostName;
	}
	public Integer getMailSmtpPort() {
		return mailSmtpPort;
	}
	public void setMailSmtpPort(Integer mailSmtpPort) {
		this.mailSmtpPort = mailSmtpPort;
	}
	public Integer getMailMaxRetry() {
		return mailMaxRetry;
	}
	public void setMailMaxRetry(Integer mailMaxRetry) {
		this.mailMaxRetry = mailMaxRetry;
	}
	public String getMailDefaultSender() {
		return mailDefaultSender;
	}
	public void setMailDefaultSender(String mailDefaultSender) {
		this.mailDefaultSender = mailDefaultSender;
	}
	public String getMailDefaultReceiver() {
		return mailDefaultReceiver;
	}
	public void setMailDefaultReceiver(String mailDefaultReceiver) {
		this.mailDefaultReceiver = mailDefaultReceiver;
	}
	public String getMailUsername() {
		return mailUsername;
	}
	public void setMailUsername(String mailUsername) {
		this.mailUsername = mailUsername;
	}
	public String getMailPassword() {
		return mailPassword;
	}
	public void setMailPassword(String mailPassword) {
		this.mailPassword = mailPassword;
	}
	/**
	 * Uses get rather than is because JavaBeans recognizes the is prefix only for primitive
	 * boolean, not Boolean.
	 */
	public Boolean getMailDebugMode() {
		return mailDebugMode;
	}
	public void setMailDebugMode(Boolean mailDebugMode) {
		this.mailDebugMode = mailDebugMode;
	}
	public Boolean getMailRelayMode() {
		return mailRelayMode;
	}
	public void setMailRelayMode(Boolean mailRelayMode) {
		this.mailRelayMode = mailRelayMode;
	}
	public Boolean getMailSslMode() {
		return mailSslMode;
	}
	public void setMailSslMode(Boolean mailSslMode) {
		this.mailSslMode = mailSslMode;
	}
	/**
	 * The protocol value is stored as given; nothing here checks it against known protocol names.
	 */
	public String getMailTransportProtocol() {
		return mailTransportProtocol;
	}
	public void setMailTransportProtocol(String mailTransportProtocol) {
		this.mailTransportProtocol = mailTransportProtocol;
	}
	public String getMailAuth() {
		return mailAuth;
	}
	public void setMailAuth(String mailAuth) {
		this.mailAuth = mailAuth;
	}

}
