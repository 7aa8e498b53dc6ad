/*
 * Receives a response code and its parameters; cases "401" and "503" do nothing, and every code
 * yields false.
 */
package com.alveza.cdgj.base;

import com.alveza.baselib.manager.net.inter.CodeFilterInter;

import java.util.Map;

public class CodeFilter implements CodeFilterInter {
    @Override
    public boolean filter(String code, Map<String, Object> params) {
        switch (code) {
            case "401":
                break;
            case "503":
                break;
        }
        return false;
    }
}
