/*
 * Ordered list of DataPoints with a name; LineGraph parses the name as the line colour and reads
 * points by index.
 */
package com.dradafen.mobile.ec.widget.linegraph;

import java.util.ArrayList;

public class LineSeries
{
    private ArrayList<DataPoint> points = new ArrayList<DataPoint>();

    private String name;

    @SuppressWarnings("unused")
    private boolean visible = true;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public ArrayList<DataPoint> getPoints()
    {
        return points;
    }

    public void addPoint(DataPoint point)
    {
        points.add(point);
    }

    public DataPoint getPoint(int index)
    {

        // An index past the end returns the first point instead of throwing, but an empty list or
        // a negative index still makes ArrayList throw.
        return index > points.size() - 1 ? points.get(0) : points.get(index);
    }

    public int getPointCount()
    {
        return points.size();
    }
}
