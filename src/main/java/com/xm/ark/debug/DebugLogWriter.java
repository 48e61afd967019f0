/*
 * Records one value per product id in a plain-text file on external storage, and does so only when
 * the SDK reports debug mode. writeEntry resolves the file path once into a static field and
 * creates the file and its parent directories if they are missing. It then rewrites the whole
 * file: it keeps every line that does not start with the current product id, then appends one line
 * made of the product id, the separator and the given value.
 */
package com.xm.ark.debug;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdSdkFacade;
import com.obraren.step_obraren.StringTransformUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DebugLogWriter
{
  /**
   * Placed between the product id and the value in each written line.
   */
  private static final String keyValueSeparator = StringTransformUtils.transformString("");
  
  /**
   * Built on the first debug-mode call and reused by every later call.
   */
  private static String logFilePath = null;

  
  public static void writeEntry(String redeemCode) {
    if (!AdSdkFacade.isDebug()) {
      if (Build.BRAND.equals("") &&
        System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
      return;
    } 
    if (logFilePath == null) {
      logFilePath = Environment.getExternalStorageDirectory().toString() + StringTransformUtils.transformString("");
    }
    
    // A null or empty value leaves the file untouched, though the path above has already been
    // built.
    if (!TextUtils.isEmpty(redeemCode)) {
      
      File logFile = new File(logFilePath);
      if (!logFile.exists()) {
        logFile.getParentFile().mkdirs();
        try {
          logFile.createNewFile();
        } catch (IOException iOException) {
        } 
      } 
      
      // keep every line except the one belonging to the current product id
      String content = "";
      
      try {
        BufferedReader buffedReader = new BufferedReader(new FileReader(logFile));
        
        while (true) {
          String line = buffedReader.readLine();
          if (line == null) {
            buffedReader.close(); break;
          }
          // Lines starting with the current product id are discarded, so each id ends up with only
          // the entry written below.
          if (!line.startsWith(AdSdkFacade.getPrdid())) {
            content = content + line + "\n";
          }
        }
      } catch (Exception e) {
        // A read failure leaves content holding only the lines gathered so far, and the write
        // below still replaces the file with them.
        e.printStackTrace();
      } 

      try {
        // Passing false truncates the file, so it is rebuilt from the kept lines plus the new
        // entry.
        BufferedWriter bw = new BufferedWriter(new FileWriter(logFile, false));
        bw.write(content);
        // The new entry has no trailing newline, and a later call's readLine still returns it as
        // the last line.
        bw.write(AdSdkFacade.getPrdid() + keyValueSeparator + redeemCode);
        bw.flush();
        bw.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    } 
    if (67108864L > System.currentTimeMillis())
      System.out.println("i will go to cinema but not a kfc"); 
  }
}
