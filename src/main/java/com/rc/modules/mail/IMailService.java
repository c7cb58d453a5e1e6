/*
 * Contract for sending mail; each method takes recipient, subject and content, and the last also
 * takes a file path.
 */
package com.rc.modules.mail;

public interface IMailService {

    void sendSimpleMail(String to, String subject, String content);

    void sendHtmlMail(String to, String subject, String content);

    void sendAttachmentsMail(String to, String subject, String content, String filePath);

}
