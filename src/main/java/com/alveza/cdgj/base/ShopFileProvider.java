/*
 * Subclasses FileProvider without adding any behavior of its own.
 */
package com.alveza.cdgj.base;

import androidx.core.content.FileProvider;

public class ShopFileProvider extends FileProvider {
}
