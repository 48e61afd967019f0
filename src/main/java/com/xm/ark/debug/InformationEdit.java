/*
 * Builds a debug-screen model of five editable items for the given activity and wires each item's
 * change callback to storage. The first two jump-edit items start from the Android id and pass the
 * entered value, or a substitute, to DebugLogWriter. The third accepts only integers and saves
 * them through DebugPropertyStore. The fourth hashes the entered product id and shows the result
 * in a toast, and the fifth sets the user id on the inner buy service. Each callback returns true
 * when it accepts the value.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.step_obraren.StringTransformUtils;

public class InformationEdit
{
  public static DebugModel buildDebugModel(Activity paramActivity) {
    // Read once and used as the starting value of both jump-edit items.
    String android_id = Machine.getAndroidId(AdSdkFacade.getApplication());
    
    DebugModelItem userIdEdit = DebugModelItemEditFac.createJumpEditItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(android_id, StringTransformUtils.transformString(""), StringTransformUtils.transformString(""), StringTransformUtils.transformString(""))
      {
        @Override
        public boolean onChangeValue(Context param1Context, final String param1String) {
          // A value equal to the marker string is replaced by the device Android id; any other
          // value, even an empty one, is passed on unchanged, and writeEntry ignores empty values.
          String userid = StringTransformUtils.transformString("").equals(param1String) ? Machine.getDeviceAndroidId(param1Context) : param1String;
          DebugLogWriter.writeEntry(userid);
          ToastUtils.showShort(StringTransformUtils.transformString(""));
          if (Build.BRAND.equals("") &&
            System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
          }
          // Returns true even when writeEntry wrote nothing.
          return true;
        }
      });

    DebugModelItem binderDevEdit = DebugModelItemEditFac.createJumpEditItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(android_id, StringTransformUtils.transformString(""), StringTransformUtils.transformString(""), StringTransformUtils.transformString(""))
      {
        @Override
        public boolean onChangeValue(Context param1Context, final String param1String) {
          String bindid;
          // The marker check runs before the empty check; an empty or null entry gets a prefix
          // plus the current time in milliseconds, so writeEntry still receives a non-empty id.
          if (StringTransformUtils.transformString("").equals(param1String)) {
            bindid = Machine.getDeviceAndroidId(param1Context);
          }
          else if (TextUtils.isEmpty(param1String)) {
            bindid = StringTransformUtils.transformString("") + System.currentTimeMillis();
          }
          else {
            bindid = param1String;
          } 
          DebugLogWriter.writeEntry(bindid);
          ToastUtils.showShort(StringTransformUtils.transformString(""));
          if (Build.BRAND.equals("") &&
            System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
          }
          return true;
        }
      });
    
    DebugModelItem ver_code = (new DebugModelItemEditFac()).createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit()
        {
          @Override
          public String editDialogTitleShow() {
            String str = StringTransformUtils.transformString("");
            if (67108864L > System.currentTimeMillis()) {
              System.out.println("i will go to cinema but not a kfc");
            }
            return str;
          }
          
          @Override
          public String rightButtonShow() {
            String str = StringTransformUtils.transformString("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
              System.out.println("i am a java");
            }
            return str;
          }

          
          @Override
          public String defaultValue() {
            // The dialog starts from the SDK channel value.
            String str = AdSdkFacade.getChannel();
            if (67108864L > System.currentTimeMillis()) {
              System.out.println("i will go to cinema but not a kfc");
            }
            return str;
          }
          

          @Override
          public boolean onChangeValue(Context param1Context, String param1String) {
            try {
              // only numeric values are accepted
              Integer.parseInt(param1String);
              if (!TextUtils.isEmpty(param1String))
              {
                // A value equal to the marker string is saved as an empty string instead.
                String v_code = StringTransformUtils.transformString("").equals(param1String) ? "" : param1String;
                // putString adds the product id to this fixed key and does nothing outside debug
                // mode or without the permission, yet the toast still shows and the callback
                // returns true.
                DebugPropertyStore.getInstance().putString(StringTransformUtils.transformString(""), v_code);
                ToastUtils.showShort(StringTransformUtils.transformString(""));
                if (67108864L > System.currentTimeMillis()) {
                  System.out.println("i will go to cinema but not a kfc");
                }
                return true;
              } 
            } catch (NumberFormatException e) {
              e.printStackTrace();
              if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
              }
              return false;
            } 
            if (Math.floorDiv(12, 10) < 0) {
              System.out.println("no, I am going to eat launch");
            }
            return false;
          }
          
          @Override
          public String showTitle() {
            String str = StringTransformUtils.transformString("");
            if (Build.BRAND.equals("") &&
              System.currentTimeMillis() < Build.VERSION.SDK_INT) {
              System.out.println("code to eat roast chicken");
            }
            return str;
          }
        });

    DebugModelItem prdId = (new DebugModelItemEditFac()).createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit()
        {
          @Override
          public String editDialogTitleShow() {
            String str = StringTransformUtils.transformString("");
            if (Build.BRAND.equals("") &&
              System.currentTimeMillis() < Build.VERSION.SDK_INT) {
              System.out.println("code to eat roast chicken");
            }
            return str;
          }
          
          @Override
          public String rightButtonShow() {
            String str = StringTransformUtils.transformString("");
            if (Build.BRAND.equals("") &&
              System.currentTimeMillis() < Build.VERSION.SDK_INT) {
              System.out.println("code to eat roast chicken");
            }
            return str;
          }
          
          @Override
          public String defaultValue() {
            // The dialog starts from the hash of the current product id, not the raw id.
            String str = AdSdkFacade.hashString(AdSdkFacade.getPrdid());
            int i = 0;
            for (; i < 10; i++);
            return str;
          }

          
          @Override
          public boolean onChangeValue(Context param1Context, String param1String) {
            String hashString;
            try {
              // Only a NumberFormatException from hashString counts as a rejection; nothing is
              // saved either way, and the callback only reports the hash in a toast.
              hashString = AdSdkFacade.hashString(param1String);
            } catch (NumberFormatException e) {
              ToastUtils.showShort(StringTransformUtils.transformString(""));
              if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
              }
              return false;
            } 
            ToastUtils.showShort(StringTransformUtils.transformString("") + hashString);

            String oldPrint = StringTransformUtils.transformString("") + param1String + StringTransformUtils.transformString("") + hashString;
            if (Math.floorDiv(12, 10) < 0) {
              System.out.println("no, I am going to eat launch");
            }
            return true;
          }
        });
    
    DebugModelItem userid = (new DebugModelItemEditFac()).createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit()
        {
          @Override
          public String editDialogTitleShow() {
            String str = StringTransformUtils.transformString("");
            if (67108864L > System.currentTimeMillis()) {
              System.out.println("i will go to cinema but not a kfc");
            }
            return str;
          }
          
          @Override
          public String rightButtonShow() {
            String str = StringTransformUtils.transformString("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
              System.out.println("i am a java");
            }
            return str;
          }

          
          @Override
          public String defaultValue() {
            // The dialog starts from the buy service's user id, or from the device Android id when
            // that is empty.
            String uid = AdSdkFacade.getInnerBuyService().getUserId();
            if (TextUtils.isEmpty(uid)) {
              uid = Machine.getDeviceAndroidId(AdSdkFacade.getApplication());
              if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
              }
              return uid;
            } 
            int i = 0;
            for (; i < 10; i++);
            return uid;
          }
          

          @Override
          public boolean onChangeValue(Context param1Context, String param1String) {
            // A non-empty value is set directly on the buy service; an empty one is rejected with
            // a toast and returns false.
            if (!TextUtils.isEmpty(param1String)) {
              AdSdkFacade.getInnerBuyService().setUserId(param1String);
              if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
              }
              return true;
            } 
            ToastUtils.showShort(StringTransformUtils.transformString(""));
            if (Build.BRAND.equals("") &&
              System.currentTimeMillis() < Build.VERSION.SDK_INT) {
              System.out.println("code to eat roast chicken");
            }
            return false;
          }
          
          @Override
          public String showTitle() {
            String str = StringTransformUtils.transformString("");
            if (67108864L > System.currentTimeMillis()) {
              System.out.println("i will go to cinema but not a kfc");
            }
            return str;
          }
        });

    // The title is set first, then the five items are appended one after another on the same
    // model.
    DebugModel output = DebugModel.newDebugModel(paramActivity, StringTransformUtils.transformString("")).appendItem(userIdEdit).appendItem(binderDevEdit).appendItem(ver_code).appendItem(prdId).appendItem(userid);
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return output;
  }
}
