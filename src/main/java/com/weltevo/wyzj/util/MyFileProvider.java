package com.weltevo.wyzj.util;

import android.support.v4.content.FileProvider;

/**
 * FileProvider: ContentProvider的子类，提供包与包之间文件的共享
 * 下面定义了一个FileProvider的子类来防止与其他使用FileProvider的app产生冲突
 */
public class MyFileProvider extends FileProvider {
}
