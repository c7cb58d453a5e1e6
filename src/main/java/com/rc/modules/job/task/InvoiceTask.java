/*
 * On each scheduled run, loads pending invoices and, one at a time, asks a remote service for each
 * invoice's issuing result, saves the outcome and, on success, emails the PDF. The request is a
 * JSON object holding the configured identity and a one-element fpqqlsh array, encrypted with
 * DESDZFP and posted as an order= body. A null reply ends the whole run and leaves that invoice
 * and all later ones untouched until the next run.
 */
package com.rc.modules.job.task;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rc.common.utils.DESDZFP;
import com.rc.common.utils.http.HttpClient;
import com.rc.modules.entity.Invoice;
import com.rc.modules.mail.IMailService;
import com.rc.modules.mapper.InvoiceMapper;
import com.rc.modules.util.FileUploadUtil;

import java.io.File;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * <p>根据 Invoice 对象的 fpqqlsh 字段
 * 查询电子发票的开具结果
 * 并根据 Invoice 对象的 receiverEmail 字段
 * 和 Invoice 对象的 pdfUrl 字段
 * 把 PDF 格式的电子发票发送到对应的邮箱</p>
 *
 * 该类用于定时任务
 */
@Configuration      //1.主要用于标记配置类
@EnableScheduling   //2.开启定时任务
public class InvoiceTask {

    @Autowired(required = false)
    private InvoiceMapper invoiceMapper;

    @Autowired
    private IMailService mailService;

    /**
     * The initializer is replaced by the injected invoice.identity value; if that property is
     * missing, placeholder resolution fails when the bean is created.
     */
    @Value("${invoice.identity}")
    private String identity = "YOUR_INVOICE_IDENTITY";


    /**
     * <p>查询需要开发票的数据并开具发票</p>
     */
    @Scheduled(fixedDelayString = "${invoice.period}")
    public void first() {

        // 查询需要开具发票的数据
        List<Invoice> list = invoiceMapper.selectByOpenStatus();

        // 没有数据直接返回
        if (list == null || list.isEmpty())
            return;

        for (Invoice invoice : list) {

            JSONObject jsonObject = new JSONObject();

            JSONArray jsonArray = new JSONArray();
            jsonArray.add(invoice.getFpqqlsh());

            jsonObject.put("identity", identity);
            jsonObject.put("fpqqlsh", jsonArray);

            HttpClient ht = new HttpClient();
            String SendUrl = "http://nnfpbox.nuonuocs.cn/shop/buyer/allow/ecOd/queryElectricKp.action";
            String order = "order=" + DESDZFP.encrypt(jsonObject.toString());
            JSONObject rp = ht.okHttpPostBody(SendUrl, order);
            if (rp == null) {
                // 没有返回结果时直接结束，不再处理后边的数据
                return;
            }

            // Set on both branches before saving, so every invoice that got a reply is stored with
            // isOpen "1"; only openStatus tells success (1) from failure (2).
            invoice.setIsOpen("1");
            if (rp != null && !StringUtils.isBlank(rp.getString("result")) && "success".equals(rp.getString("result"))) {

                JSONArray resultList = rp.getJSONArray("list");
                // Only the first entry of list is read; a missing or empty list throws and ends
                // the run at this invoice.
                JSONObject resultMap = resultList.getJSONObject(0);

                invoice.setOpenStatus(1);
                invoice.setPdfPreviewUrl(resultMap.getString("c_imgUrls"));
                invoice.setPdfUrl(resultMap.getString("c_url"));
                invoiceMapper.updateById(invoice);

                // The update above is already saved, so a download or mail failure does not undo
                // status 1, and the local file is deleted only if both return normally.
                String path = FileUploadUtil.downloadImage(invoice.getPdfUrl());
                mailService.sendAttachmentsMail(invoice.getReceiverEmail(), "主题：健康小屋平台发票开具", "您的发票已成功开出，请在附件中下载。", path);
                File file = new File(path);
                if (file.exists()) file.delete();
            } else {
                invoice.setOpenStatus(2);
                invoiceMapper.updateById(invoice);
            }
        }
    }

}
