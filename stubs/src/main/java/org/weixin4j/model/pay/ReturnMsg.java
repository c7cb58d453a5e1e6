/*
 * Stand-in for the reply a merchant returns to a WeChat Pay notice, which the application imports
 * from the weixin4j package but no published weixin4j carries. Written for this project from its
 * callers.
 */
package org.weixin4j.model.pay;

public class ReturnMsg {

    private String return_code;
    private String return_msg;

    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public String toXML() {
        return "<xml><return_code><![CDATA[" + (return_code == null ? "" : return_code) + "]]></return_code>"
                + "<return_msg><![CDATA[" + (return_msg == null ? "" : return_msg) + "]]></return_msg></xml>";
    }
}
