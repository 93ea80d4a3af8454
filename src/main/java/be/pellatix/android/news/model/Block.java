/*
 * A start page item holding a subtype next to an article, a list of columns, a URL and a title.
 * Columns can only be added one at a time through addColumn and are read back as a list that
 * refuses changes. getModelType reports BLOCK whatever the subtype.
 */
package be.pellatix.android.news.model;

import be.pellatix.android.news.model.article.StartPageArticle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A start page block, shown by its subtype: one big photo article, columns of articles, or a web
 * page.
 */
public class Block extends Model {

	private ModelType subType;

	private String title;

	private String url;

	private StartPageArticle article;

	private final List<Column> columns = new ArrayList<Column>(0);

	@Override
	public ModelType getModelType() {
		return ModelType.BLOCK;
	}

	public ModelType getSubType() {
		return subType;
	}

	public void setSubType(ModelType subType) {
		this.subType = subType;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * A title made only of whitespace counts as no title.
	 */
	public boolean hasTitle() {
		return title != null && title.trim().length() > 0;
	}

	public String getUrl() {
		return url;
	}

	public StartPageArticle getArticle() {
		return article;
	}

	public void setArticle(StartPageArticle article) {
		this.article = article;
	}

	public List<Column> getColumns() {
		return Collections.unmodifiableList(columns);
	}

	public void addColumn(Column column) {
		columns.add(column);
	}
}
