/*
 * Value record for a logic gate: name, description, truth table and image resource id. Equality,
 * hashing and text form all cover the same four fields.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LogicGate {
  public final String name;
  public final String description;
  /**
   * Compared with List.equals, so entries must match in the same order.
   */
  public final List truthTable;
  public final int imageResId;

  public LogicGate(String name, String description, List truthTable, int imageResId) {
    this.name = name;
    this.description = description;
    this.truthTable = truthTable;
    this.imageResId = imageResId;
  }

  @Override // java.lang.Object
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof LogicGate)) {
      return false;
    }
    LogicGate logicGate = (LogicGate) other;
    String otherName = logicGate.name;
    // areEqual tolerates nulls, so two gates with null names compare equal on that field.
    if (!Intrinsics.areEqual(this.name, otherName)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.description, logicGate.description)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.truthTable, logicGate.truthTable)) {
      return false;
    }
    return this.imageResId == logicGate.imageResId;
  }

  @Override // java.lang.Object
  public final int hashCode() {
    // The hash is ((name·31 + description)·31 + table)·31 + id; with field hashes 1, 2, 3 and 4
    // this gives 31810. Unlike equals, it calls hashCode directly and so needs the name,
    // description and table to be non-null.
    return ((((this.description.hashCode() + (this.name.hashCode() * 31)) * 31)
        + this.truthTable.hashCode())
        * 31)
        + Integer.hashCode(this.imageResId);
  }

  @Override // java.lang.Object
  public final String toString() {
    int resId = this.imageResId;
    StringBuilder sb = new StringBuilder("LogicGate(name=");
    sb.append(this.name);
    sb.append(", description=");
    sb.append(this.description);
    sb.append(", truthTable=");
    sb.append(this.truthTable);
    sb.append(", imageResId=");
    // The builder, the id and the closing parenthesis go to a helper that returns the finished
    // string.
    return text.LabelFormatter.appendInt(sb, resId, ")");
  }
}
