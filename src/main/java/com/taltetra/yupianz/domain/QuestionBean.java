/*
 * A data holder with a single public content string.
 */
package com.taltetra.yupianz.domain;

public class QuestionBean {
	public String content;
}
