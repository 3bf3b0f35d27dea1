/*
 * Stand-in for the El channel SDK (outside code that can't be had here): the order handed to
 * ElManager.SDKpay.
 */
package com.el.sdk.bean;

public class SDKpayBean {
    private String server_id, money, sname, role_id, role_name, product_dest, product_id,
            product_name, product_num, cp_order_no, role_level, vip_level, cp_ext;

    public void setServer_id(String server_id) { this.server_id = server_id; }
    public void setMoney(String money) { this.money = money; }
    public void setSname(String sname) { this.sname = sname; }
    public void setRole_id(String role_id) { this.role_id = role_id; }
    public void setRole_name(String role_name) { this.role_name = role_name; }
    public void setProduct_dest(String product_dest) { this.product_dest = product_dest; }
    public void setProduct_id(String product_id) { this.product_id = product_id; }
    public void setProduct_name(String product_name) { this.product_name = product_name; }
    public void setProduct_num(String product_num) { this.product_num = product_num; }
    public void setCp_order_no(String cp_order_no) { this.cp_order_no = cp_order_no; }
    public void setRole_level(String role_level) { this.role_level = role_level; }
    public void setVip_level(String vip_level) { this.vip_level = vip_level; }
    public void setCp_ext(String cp_ext) { this.cp_ext = cp_ext; }

    @Override
    public String toString() {
        return "cp_order_no=" + cp_order_no + " money=" + money + " product_name=" + product_name
                + " product_id=" + product_id + " product_num=" + product_num + " product_dest=" + product_dest
                + " server_id=" + server_id + " sname=" + sname + " role_id=" + role_id
                + " role_name=" + role_name + " role_level=" + role_level + " vip_level=" + vip_level
                + " cp_ext=" + cp_ext;
    }
}
