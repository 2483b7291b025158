package com.dravivex;

import android.graphics.Bitmap;

/**
 * Pairs a caller-chosen id with a bitmap that is assigned separately.
 */
class BmpWrap
{
    public int id;  // custom id
    public Bitmap bmp;// bitmap
    
    // constructor
    BmpWrap(int id) { this.id = id; }
    
} // class
