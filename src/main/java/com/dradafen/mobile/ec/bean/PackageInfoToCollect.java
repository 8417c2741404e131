package com.dradafen.mobile.ec.bean;

/**
 * the package info to collect
 *
 */
public class PackageInfoToCollect {

	/** the package unique id */
	public String id;

	/** the package name */
	public String packageName;

}
