/*
 * Results for matching code requests: the fetched info or a failure, then one success callback
 * each for save, reset and clear, mirroring the request listener's four actions.
 */
package com.soldato.myapplication.inter;

import com.soldato.myapplication.beans.network_callback_beans.left_menu.MatchingCodeBean;

public interface MatchingCodeResultListener {
    void matchingCodeInfo(MatchingCodeBean bean);

    /**
     * Called when fetching the code fails; it carries no reason.
     */
    void matchingCodeFail();

    // 保存匹配码
    void saveSuccess();

    // 重置匹配码
    void resetSuccess();

    // 清空匹配码
    void clearSuccess();
}
