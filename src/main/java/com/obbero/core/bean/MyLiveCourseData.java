/*
 * Groups a user's courses into two MyCourse lists, each null until its setter runs. The getters
 * return the stored list itself, so edits made through it change this bean.
 */
package com.obbero.core.bean;

import java.util.List;

public class MyLiveCourseData {

	/*  已上课列表*/
	private List<MyCourse> havelivedCourseList;
	/*  准备上课*/
	private List<MyCourse> nolivedCourseList;

	public List<MyCourse> getNolivedCourseList() {
		return nolivedCourseList;
	}

	public void setNolivedCourseList(List<MyCourse> nolivedCourseList) {
		this.nolivedCourseList = nolivedCourseList;
	}

	public List<MyCourse> getHavelivedCourseList() {
		return havelivedCourseList;
	}

	public void setHavelivedCourseList(List<MyCourse> havelivedCourseList) {
		this.havelivedCourseList = havelivedCourseList;
	}

}
