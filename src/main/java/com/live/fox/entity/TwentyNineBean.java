/*
 * Holds five values, including a list of result strings, with accessors and a toString that prints
 * them all.
 */
package com.live.fox.entity;

import java.util.List;

public class TwentyNineBean {
    private String expect;
    private String name;
    private String nickName;
    private int protocol;
    private List<String> resultList;

    public String getExpect() {
        return expect;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public int getProtocol() {
        return protocol;
    }

    public List<String> getResultList() {
        return resultList;
    }

    public void setExpect(String expect) {
        this.expect = expect;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public void setResultList(List<String> resultList) {
        this.resultList = resultList;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the list uses its own toString. For
        // expect "1", name "a", nickName "b", protocol 3 and an ArrayList of "x" and "y", the
        // output is TwentyNineBean{expect='1', name='a', nickName='b', protocol=3, resultList=[x,
        // y]}.
        return "TwentyNineBean{" +
                "expect='" + expect + '\'' + ", " +
                "name='" + name + '\'' + ", " +
                "nickName='" + nickName + '\'' + ", " +
                "protocol=" + protocol + ", " +
                "resultList=" + resultList +
                '}';
    }
}
