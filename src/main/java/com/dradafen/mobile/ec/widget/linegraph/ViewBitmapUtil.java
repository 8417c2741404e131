package com.dradafen.mobile.ec.widget.linegraph;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ViewBitmapUtil { 
    /** 
     * render a view into a bitmap of the given size
     *  
     * @param comp the view to render 
     * @param width the width of component to render 
     * @param height the height of component to render 
     * @return bitmap of it 
     */ 
    public static Bitmap renderToBitmap(View comp, int width, int height) {
    	// An unattached view has no size, so it is measured exactly and laid out at the origin
    	// before drawing. A new bitmap is returned on each call.
    	comp.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)); 
    	comp.layout(0, 0, width, height); 
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); 
        Canvas canvas = new Canvas(bitmap); 
        comp.draw(canvas); 
        return bitmap; 
    } 
}
