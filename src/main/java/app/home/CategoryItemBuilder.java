/*
 * Chainable setters for a category row: its id, the shown category and the click listener.
 */
package app.home;

import android.view.View;

import easy.listen.english.home.Category;

public interface CategoryItemBuilder {
  CategoryItemBuilder id(Number... ids);

  CategoryItemBuilder category(Category category);

  CategoryItemBuilder onClickListener(
      View.OnClickListener onClickListener);
}
