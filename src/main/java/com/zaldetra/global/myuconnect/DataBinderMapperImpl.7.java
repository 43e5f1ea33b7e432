package com.zaldetra.global.myuconnect;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Table of binding string keys, indexed by their ids.
  public static class BrIdStrings {
    public static final SparseArray<String> keys = new SparseArray<String>(18);
    static {
      keys.put(0, StringDecryptor.decrypt("", ""));
      keys.put(1, StringDecryptor.decrypt("", ""));
      keys.put(2, StringDecryptor.decrypt("", ""));
      keys.put(3, StringDecryptor.decrypt("", ""));
      keys.put(4, StringDecryptor.decrypt("", ""));
      keys.put(5, StringDecryptor.decrypt("", ""));
      keys.put(6, StringDecryptor.decrypt("", ""));
      keys.put(7, StringDecryptor.decrypt("", ""));
      keys.put(8, StringDecryptor.decrypt("", ""));
      keys.put(9, StringDecryptor.decrypt("", ""));
      keys.put(10, StringDecryptor.decrypt("", ""));
      keys.put(11, StringDecryptor.decrypt("", ""));
      keys.put(12, StringDecryptor.decrypt("", ""));
      keys.put(13, StringDecryptor.decrypt("", ""));
      keys.put(14, StringDecryptor.decrypt("", ""));
      keys.put(15, StringDecryptor.decrypt("", ""));
      keys.put(16, StringDecryptor.decrypt("", ""));
      keys.put(17, StringDecryptor.decrypt("", ""));
    }
  }
}
