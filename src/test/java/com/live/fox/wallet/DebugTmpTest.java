package com.live.fox.wallet;

import com.live.fox.utils.UserManager;

import org.junit.Test;

public class DebugTmpTest extends WalletTestBase {
    @Test
    public void debug() {
        long uid = store().createUser("X", 1, "");
        try {
            login("token-" + uid);
        } catch (AssertionError e) {
            System.out.println("login failed");
        }
        System.out.println("USER " + UserManager.getUser());
        UserManager.saveUser("{\"uid\":5}");
        System.out.println("USER2 " + UserManager.getUser());
    }
}
