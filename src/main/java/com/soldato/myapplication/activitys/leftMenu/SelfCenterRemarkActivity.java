/*
 * Lets the user edit a remark for the id passed in the launching intent, reusing the group-name
 * layout for its text field, clear button and counter. setView builds the editor and shows the
 * keyboard shortly after; the toolbar's right-hand "完成" text sends the trimmed text through
 * OkHttpTools.editRemark and, on success, returns it under "remark" with result code 1 and closes.
 */
package com.soldato.myapplication.activitys.leftMenu;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseCommonActivity;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.ToastUtil;

public class SelfCenterRemarkActivity extends BaseCommonActivity {

  EditText editText;
  ImageView ivGroupNameCancel;
  TextView tvGroupNameCount;
  /**
   * Falls back to -1 when the intent has no "id" extra; that value is then sent to editRemark
   * unchanged.
   */
  private int id;

  @Override
  public void loadData() {
    id = getIntent().getIntExtra("id", -1);
    loadLayout.showSuccess();
  }

  @Override
  public View setView() {
    // Inflated with no parent, so root layout params from the XML are not applied here.
    View inflate = LayoutInflater.from(this).inflate(R.layout.activity_change_group_name, null);

    editText = inflate.findViewById(R.id.edit_text);
    ivGroupNameCancel = inflate.findViewById(R.id.iv_group_name_cancel);
    tvGroupNameCount = inflate.findViewById(R.id.tv_group_name_count);

    ivGroupNameCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        editText.setText("");
      }
    });
    // Waits 100 ms so the view is attached before focus is requested and the soft keyboard is
    // shown.
    getWindow().getDecorView().postDelayed(new Runnable() {
      @Override
      public void run() {
        InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // If the input method service is unavailable, the field is not focused and no keyboard
        // appears.
        if (systemService != null) {
          editText.requestFocus();
          systemService.showSoftInput(editText, 0);
        }
      }
    }, 100);

    return inflate;
  }

  @Override
  public void initToolbar() {
    tbBaseCommon.setTitle("修改备注");
    tbBaseCommon.isShowRightText2(true);
    tbBaseCommon.setRightText2("完成");
    tbBaseCommon.setRightText2Color(getResources().getColor(R.color.colorAccent));
    tbBaseCommon.setRightText2OnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Leading and trailing spaces are stripped; a text of only spaces is sent as an empty
        // remark.
        OkHttpTools.editRemark(id, editText.getText().toString().trim(), new MyStringCallBack() {
          @Override
          public void onSuccess(Object result) {
            ToastUtil.showToast(SelfCenterRemarkActivity.this, "设置成功");
            Intent data = new Intent();
            // Re-reads the field instead of reusing the sent value, so edits made while the
            // request was in flight are what the caller receives.
            data.putExtra("remark", editText.getText().toString().trim());
            setResult(1, data);
            finish();
          }

          @Override
          public void onError() {
          }

          @Override
          public void onFailed() {
          }
        });
      }
    });
  }
}
