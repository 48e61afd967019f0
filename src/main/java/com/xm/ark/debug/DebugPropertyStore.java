/*
 * Persists string settings in a Java properties file on external storage and reads them back,
 * keying each one by the given key with the current product id appended. A lazily created
 * singleton holds the directory and file paths, and putString and getString are synchronized on
 * it. Both methods stop early, with getString returning the default, when debug mode is off or a
 * permission check fails. putString makes sure the directory and file exist, then saveProperty
 * loads the whole file, sets one key and stores the file again.
 */
package com.xm.ark.debug;

import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.obraren.step_obraren.StringTransformUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class DebugPropertyStore
{
  /**
   * volatile so that the double-checked locking in getInstance never hands out a partly
   * constructed instance.
   */
  private static volatile DebugPropertyStore instance = null;
  
  /**
   * Both paths are computed once, when the singleton is constructed.
   */
  private String externalDir = Environment.getExternalStorageDirectory().toString() + StringTransformUtils.transformString("");
  
  private String propertiesFilePath = this.externalDir + File.separator + StringTransformUtils.transformString("");

  private DebugPropertyStore() {}
  
  public static DebugPropertyStore getInstance() {
    // The first check skips the lock once the instance exists, and the second check stops two
    // threads that both saw null from each creating one.
    if (instance == null) {
      synchronized (DebugPropertyStore.class) {
        if (instance == null) {
          instance = new DebugPropertyStore();
        }
      } 
    }
    DebugPropertyStore debugPropertyStore = instance;
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return debugPropertyStore;
  }
  
  /**
   * Checks debug mode and the permission again, so a call that fails either check writes nothing.
   */
  private void saveProperty(String fileName, String key, String value) {
    if (!AdSdkFacade.isDebug() || 
      !PermissionUtils.isGranted(StringTransformUtils.transformString(""))) {
      if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
      }
      return;
    } 
    
    Properties prop = new Properties();
    InputStream fis = null;
    OutputStream fos = null;
    
    // Any IOException, such as a file that does not exist, is swallowed and the value is not
    // saved.
    try {
      // The file must be loaded before the FileOutputStream below is opened, because opening it
      // truncates the file; reversed, load would read an empty file and every other key would be
      // lost.
      fis = new FileInputStream(fileName);
      prop.load(fis);

      fos = new FileOutputStream(fileName);
      prop.setProperty(key, value);

      // The comment header written above the properties is built around the key being saved.
      prop.store(fos, StringTransformUtils.transformString("") + key + StringTransformUtils.transformString(""));
    } catch (IOException e) {
    
    } finally {
      
      try {
        if (fis != null) {
          fis.close();
        }
        if (fos != null) {
          fos.close();
        }
      } catch (Exception exception) {}
      
    } 
    
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
  }

  
  public synchronized void putString(String key, String value) {
    if (!AdSdkFacade.isDebug()) {
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
      return;
    } 
    if (!PermissionUtils.isGranted(StringTransformUtils.transformString(""))) {
      return;
    }
    
    // mkdir creates only the last directory level, and the file creation below fails quietly if a
    // parent is missing.
    File dir = new File(this.externalDir);
    if (!dir.exists()) {
      dir.mkdir();
    }

    File dF = new File(this.propertiesFilePath);
    if (!dF.exists()) {
      try {
        dF.createNewFile();
      } catch (IOException iOException) {}
    }

    // keys are stored per product id
    saveProperty(this.propertiesFilePath, key + AdSdkFacade.getPrdid(), value);
  }
  
  /**
   * Returns defValue when debug mode is off, the permission is not granted, the file cannot be
   * read, or the key is absent.
   */
  public synchronized String getString(String key, String defValue) {
    if (!AdSdkFacade.isDebug()) return defValue;
    if (!PermissionUtils.isGranted(StringTransformUtils.transformString("")))
      return defValue; 
    
    Properties prop = new Properties();
    
    try (FileInputStream fis = new FileInputStream(this.propertiesFilePath)) {
      prop.load(fis);
      
      // The lookup uses the same suffix as putString: key a with product id 7 reads property a7.
      String str1 = prop.getProperty(key + AdSdkFacade.getPrdid(), defValue);
      if (Build.BRAND.equals("noah") &&
        System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
      return str1;
    } catch (Exception exception) {
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
      return defValue;
    } 
  }
}
