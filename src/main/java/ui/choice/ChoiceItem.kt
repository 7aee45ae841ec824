package ui.choice

/** One row of a single-choice list: the text shown, the value it stands for, and whether it is chosen. */
class ChoiceItem(val text: String, val code: String) {
    var isSelected = false
}
