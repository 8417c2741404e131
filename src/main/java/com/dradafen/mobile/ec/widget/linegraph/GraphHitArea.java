/*
 * Pairs an android Path and Region with a label, value and index. Only the path and region have
 * setters, and each of the five fields except the region has a getter.
 */
package com.dradafen.mobile.ec.widget.linegraph;

import android.graphics.Path;
import android.graphics.Region;

public class GraphHitArea
{
    private String label;

    private float value;

    private int index;

    private Path path;

    private Region region;

    public int getIndex()
    {
        return index;
    }

    public String getLabel()
    {
        return label;
    }

    public float getValue()
    {
        return value;
    }

    public Path getPath()
    {
        return path;
    }

    public void setPath(Path path)
    {
        this.path = path;
    }

    public void setRegion(Region region)
    {
        this.region = region;
    }

}
