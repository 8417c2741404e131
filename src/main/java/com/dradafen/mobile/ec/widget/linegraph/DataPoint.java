/*
 * Holds one graph sample: a float value with a text label, plus public screen x and y that the
 * drawing code writes in.
 */
package com.dradafen.mobile.ec.widget.linegraph;

public class DataPoint
{
    private String label;

    private float value = 0;

    public float x;

    public float y;

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public float getValue()
    {
        return value;
    }

    public void setValue(float value)
    {
        this.value = value;
    }

}
