/*
 * Holds one page of query results: its own copy of the page's items, the total row count, and the
 * Pageable that supplies the page number and size. Total pages and a window of up to five page
 * numbers around the current page are derived from these values.
 */
package com.rc.common.page;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 
 * 分页辅助类。
 * 记录页面信息，主要包括设置分页结果集：getContent()。
 */
public class Page<T> implements Serializable {

 private static final long serialVersionUID = -1977658821752525143L;

 private final  List<T> content = new ArrayList<T>();
 private final   Pageable pageable;
 private final   long total;
 private final static Integer seg = 5;//分页的页码数
 
 public Page(List<T> content, long total, Pageable pageable) {
  // Copies the items into this page's own list, so later changes to the caller's list do not show
  // here.
  this.content.addAll(content);
  this.total = total;
  this.pageable = pageable;
 }
	
 /**
  * Empty page: zero total with a default Pageable.
  */
 public Page() {
  total = 0;
  pageable = new Pageable();
 }
 public Integer getTotalPages() {
        // Rounds up so a partial last page counts: total 23 with size 10 gives ceil(2.3) = 3.
        return (int)Math.ceil(getTotal()/(double)getPageSize());
    }
 
public List<T> getContent() {return content; }

 public long getTotal() {return total;}
 
 public int getPageNo(){ return pageable.getPageNo();}
 
 public int getPageSize() {return pageable.getPageSize();}
 
 public Pageable getPageable() {return pageable;}
 
 public int getStartSeg(){
  // seg 5 gives a half-width of 2, so page 4 starts at 2, while page 1 would give -1 and is
  // clamped to 1.
  int startSeg = getPageNo() - (seg-1)/2;
    if(startSeg < 1)  startSeg = 1;
    return startSeg;
 }
 
 public int getEndSeg(){
  int endSeg = getPageNo() + (seg-1)/2;
     // Page 4 of 5 gives 6, which is clamped to 5.
     if(endSeg >getTotalPages()) endSeg = getTotalPages();
     return endSeg;
 }
	

}
