/*
 * Chainable setters for a practice row: its id, the practice and a Kotlin callback that receives
 * the clicked practice.
 */
package app.practice;

import easy.listen.english.Practice;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface PracticeItemBuilder {
  PracticeItemBuilder id(Number... ids);

  PracticeItemBuilder practice(Practice practice);

  PracticeItemBuilder onItemClickListener(
      Function1<? super Practice, Unit> onItemClickListener);
}
