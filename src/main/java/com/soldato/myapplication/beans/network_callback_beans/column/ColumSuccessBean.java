/*
 * Wraps one NewMeetBean.Status3Bean and always passes 3 to BaseColumnBean's constructor; the
 * wrapped bean is held by reference and can be swapped through the setter.
 */
package com.soldato.myapplication.beans.network_callback_beans.column;

import com.soldato.myapplication.beans.network_callback_beans.meetingyou.NewMeetBean;

public class ColumSuccessBean extends BaseColumnBean {

    private NewMeetBean.Status3Bean bean;

    public ColumSuccessBean(NewMeetBean.Status3Bean bean) {
        super(3);
        this.bean = bean;
    }

    public NewMeetBean.Status3Bean getBean() {
        return bean;
    }

    public void setBean(NewMeetBean.Status3Bean bean) {
        this.bean = bean;
    }
}
