/*
 * Requests for the user's matching code: fetch it, save an image address, reset it or clear it.
 */
package com.soldato.myapplication.inter;

public interface MatchingCodeRequestListener {
    // 我的匹配码
    void getMatchCodeInfo();

    // 保存匹配码
    void saveCode(String imgUrl);

    void codeReset();

    void codeClear();
}
