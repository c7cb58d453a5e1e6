/*
 * Sends plain, HTML and attachment mail through Spring's JavaMailSender, always with
 * spring.mail.username as the sender. Plain text goes out as a SimpleMailMessage. HTML and
 * attachment mail share one MIME builder that switches on whether the content is HTML and whether
 * a file path is given.
 */
package com.rc.modules.mail;

import java.io.File;
import javax.mail.internet.MimeMessage;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.FileSystemResource;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.stereotype.Service;

/**
 * 基于 Spring 邮件发送器的邮件服务
 */
@Service
public class MailServiceImpl implements IMailService {

    @Autowired
    private JavaMailSender mailSender;

    @Value("${spring.mail.username}")
    private String from;

    @Override
    public void sendSimpleMail(String to, String subject, String content) {
        SimpleMailMessage message = new SimpleMailMessage();
        message.setFrom(from);
        message.setTo(to);
        message.setSubject(subject);
        message.setText(content);
        mailSender.send(message);
    }

    @Override
    public void sendHtmlMail(String to, String subject, String content) {
        // HTML mail carries no attachment, so the helper is built without multipart.
        send(to, subject, content, true, null);
    }

    @Override
    public void sendAttachmentsMail(String to, String subject, String content, String filePath) {
        // Attachment mail sends its content as plain text, not HTML.
        send(to, subject, content, false, filePath);
    }

    private void send(String to, String subject, String content, boolean html, String filePath) {
        try {
            MimeMessage message = mailSender.createMimeMessage();
            // Multipart mode is on only when a file is attached, because addAttachment needs a
            // multipart helper; UTF-8 covers non-ASCII subjects and bodies.
            MimeMessageHelper helper = new MimeMessageHelper(message, filePath != null, "UTF-8");
            helper.setFrom(from);
            helper.setTo(to);
            helper.setSubject(subject);
            helper.setText(content, html);
            if (filePath != null) {
                File file = new File(filePath);
                // The attachment is named after the last element of the file's path and is read
                // through a FileSystemResource.
                helper.addAttachment(file.getName(), new FileSystemResource(file));
            }
            mailSender.send(message);
        } catch (Exception e) {
            // MessagingException and send failures both become an unchecked exception that names
            // the recipient, whereas sendSimpleMail lets the unchecked MailException escape
            // unwrapped.
            throw new IllegalStateException("邮件发送失败：" + to, e);
        }
    }
}
