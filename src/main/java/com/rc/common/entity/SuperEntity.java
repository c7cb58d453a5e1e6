/*
 * Empty serializable base class whose fixed serialVersionUID pins its serialized version.
 */
package com.rc.common.entity;

import java.io.Serializable;

public class SuperEntity implements Serializable
{
	private static final long serialVersionUID = -4266209415567207879L;
}
