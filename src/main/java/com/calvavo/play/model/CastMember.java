/*
 * Holds three strings set through setters; the class exposes no getter for them.
 */
package com.calvavo.play.model;

public class CastMember {

    private String server;
    private String pro;
    private String free;


    public void setServer(String server) { this.server = server; }
    public void setFree(String free) { this.free = free; }
    public void setPro(String pro) { this.pro = pro; }
}
