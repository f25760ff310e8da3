/*
 * Drives an on-screen numeric keypad that edits an EditText as an add-or-subtract expression of at
 * most two operands, and on the done key evaluates it and passes the amount to resultCallback. The
 * constructor binds the keyboard_number layout to the activity's keyboard_view and routes presses
 * to keyListener. onKey inserts digits and points at the cursor, refuses a second point in an
 * operand and an operator after an operator, and on + or − calls updateResult to fold an existing
 * expression into its two-decimal value. showKeyboard, hide and onPanelHidden only change the
 * view's visibility.
 */
package app.account.ui;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.raldator.keep_accounts.ui.R;
import com.blankj.utilcode.util.ToastUtils;

import java.text.DecimalFormat;

public class NumberKeyboard {

    public Activity activity;
    public Context context;

    public EditText editText;
    public KeyboardView keyboardView;
    public Keyboard keyboard;
    /**
     * Receives the evaluated amount; the constructor leaves it null, so callers assign it before
     * the done key is used.
     */
    public ResultCallback resultCallback;

    public NumberKeyboard(Context context, Activity activity, EditText editText) {
        this.context = context;
        this.activity = activity;
        this.editText = editText;
        editText.setFocusable(true);
        keyboard = new Keyboard(this.context, R.xml.keyboard_number);
        keyboardView = activity.findViewById(R.id.keyboard_view);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        // keyListener is a field initializer, which Java runs before this constructor body, so it
        // is already non-null here.
        keyboardView.setOnKeyboardActionListener(keyListener);
    }

    public void showKeyboard() {
        int visibility = keyboardView.getVisibility();
        // Restores the view from GONE (set by hide) or INVISIBLE (set when the date picker opens);
        // a visible view is left as it is.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        keyboardView.setVisibility(View.GONE);
    }

    /**
     * The date picker hid the keyboard while it was open; it comes back when the picker closes.
     */
    public void onPanelHidden() {
        showKeyboard();
    }

    public KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener() {

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = editText.getText();
            int start = editText.getSelectionStart();
            String inputTxt = editable.toString();
            int length = editable.toString().length();
            String currentStr = "";
            if (length > 0) {
                // Edits happen at the cursor, but the operator and point checks below look only at
                // the text's last character.
                currentStr = editable.toString().substring(length - 1, length);
            }
            if (primaryCode == Keyboard.KEYCODE_DELETE) {// 回退
                if (editable.length() > 0) {
                    // Removes the character before the cursor; with the cursor at position 0
                    // nothing is deleted, even if text follows.
                    if (start > 0) {
                        editable.delete(start - 1, start);
                    }
                }
            } else if (primaryCode == -3) {// 完成
                if (inputTxt.length() != 0) {
                    float result = 0.0F;
                    try {
                        // The zero check parses the text with every +, - and . removed, so "3+4" is
                        // tested as 34 and "1.5+2.5" as 1525; an unparsable text leaves result 0 and
                        // nothing is sent.
                        result = Float.parseFloat(inputTxt.replaceAll("[-+.]", ""));
                    } catch (Exception e) {
                    }
                    if (result != 0.0F) {
                        // The ".00" pattern always gives two decimals without forcing a leading
                        // zero, e.g. 7 gives "7.00" and 0.5 gives ".50"; parsing that back yields
                        // the amount rounded to cents.
                        DecimalFormat decimalFormat = new DecimalFormat(".00");
                        // A trailing operator has no second operand, so only the first is sent:
                        // "12.5+" sends 12.5.
                        if (inputTxt.endsWith("+") || inputTxt.endsWith("-")) {
                            resultCallback.onResult(Float.parseFloat(decimalFormat.format(Float.parseFloat(inputTxt.substring(0, inputTxt.length() - 1)))));
                        } else {
                            if (inputTxt.contains("+")) {
                                // "3+4" splits to "3" and "4" and sends 7.0; only the first two
                                // parts are added.
                                String[] money = inputTxt.split("\\+");
                                float inputMoney = Float.parseFloat(money[0]) + Float.parseFloat(money[1]);
                                String resultMoney = decimalFormat.format(inputMoney);
                                resultCallback.onResult(Float.parseFloat(resultMoney));
                            } else if (inputTxt.contains("-")) {
                                float inputMoney;
                                // A leading minus marks a negative first operand, not the
                                // operator: "-3-2" gives -3 - 2 = -5, and "-5" alone gives -5.
                                if (inputTxt.startsWith("-")) {
                                    String[] moneys = inputTxt.substring(1, inputTxt.length()).split("\\-");
                                    inputMoney = -Float.parseFloat(moneys[0]) - (moneys.length > 1 ? Float.parseFloat(moneys[1]) : 0);
                                } else {
                                    // A minus that is not leading is the operator: "8-3" sends
                                    // 5.0.
                                    String[] moneys = inputTxt.split("\\-");
                                    inputMoney = Float.parseFloat(moneys[0]) - Float.parseFloat(moneys[1]);
                                }
                                String resultMoney = decimalFormat.format(inputMoney);
                                resultCallback.onResult(Float.parseFloat(resultMoney));
                            } else {
                                // With no operator the text is sent as parsed, without the
                                // two-decimal rounding.
                                resultCallback.onResult(Float.parseFloat(inputTxt));
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort("金额不能为0");
                }
            } else if (primaryCode == 57421) {//清空
                editText.setText("");
            } else if (primaryCode == 157) {// 键盘 + 按钮
                // An operator is refused on empty text or right after an operator or a point, so
                // "3+" followed by − is ignored.
                if ((currentStr.equals("+")) || (currentStr.equals("-")) || (currentStr.equals(".")) || (length == 0)) {
                    return;
                }
                // When the text already holds an operator, updateResult first sets it to the
                // evaluated value plus this operator, e.g. "3+4" becomes "7.00+".
                updateResult(NumberKeyboard.this, editable, currentStr, "+");
                editable.insert(start, "+");
            } else if (primaryCode == 156) {// 键盘 - 按钮

                if ((currentStr.equals("+")) || (currentStr.equals("-")) || (currentStr.equals(".")) || (length == 0)) {
                    return;
                }
                updateResult(NumberKeyboard.this, editable, currentStr, "-");
                editable.insert(start, "-");
            } else if (primaryCode == 46) {// 小数点
                if ((currentStr.equals("+")) || (currentStr.equals("-")) || (currentStr.equals(".")) || (length == 0)) {
                    return;
                } else if (editable.toString().contains("+")) {
                    // The operand after the plus is checked; the last-character test above means
                    // the text does not end with the plus, so the split has a second part.
                    if (editable.toString().split("\\+")[1].contains(".")) {
                        return;
                    }
                } else if (editable.toString().contains("-")) {
                    if (editable.toString().startsWith("-")) {
                        // The operand after the last minus, or the negative value itself when it stands alone.
                        if (editable.toString().substring(editable.toString().lastIndexOf("-") + 1).contains(".")) {
                            return;
                        }
                    } else if (editable.toString().split("\\-")[1].contains(".")) {
                        return;
                    }
                } else if (editable.toString().contains(".")) {
                    return;
                }
                editable.insert(start, ".");
            } else {
                // Any other key code is inserted as the character with that code, e.g. code 49
                // inserts "1".
                editable.insert(start, Character.toString((char) primaryCode));
            }
        }

        // Press, release, text and swipe events are ignored; all input goes through onKey.
        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeUp() {
        }
    };

    /**
     * 计算结果
     */
    public static void updateResult(NumberKeyboard keyboard, Editable editable, String currentStr, String symbols) {
        // Text with neither + nor − is left unchanged; plus is checked before minus, and the
        // result stays 0 if an operand is missing or fails to parse.
        float inputMoney = 0.0F;
        if (editable.toString().contains("+") && (!currentStr.equals("+") || !currentStr.equals("-"))) {
            // "3+4" splits to "3" and "4" and the text becomes "7.00" plus the new operator; a
            // failed parse gives ".00" plus the operator.
            String[] money = editable.toString().split("\\+");
            if (money.length > 1) {
                try {
                    inputMoney = Float.parseFloat(money[0]) + Float.parseFloat(money[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            DecimalFormat decimalFormat = new DecimalFormat(".00");
            String resultMoney = decimalFormat.format(inputMoney) + symbols;
            keyboard.editText.setText(resultMoney);
            // Moves the cursor to the end so the next key lands after the operator.
            keyboard.editText.setSelection(keyboard.editText.length());
        } else if (editable.toString().contains("-") && (!currentStr.equals("+") || !currentStr.equals("-"))) {
            // A leading minus is the first operand's sign: "-3-2" becomes "-5.00" plus the
            // operator, and "-3" alone becomes "-3.00" plus the operator.
            if (editable.toString().startsWith("-")) {
                String[] moneys = editable.toString().substring(1, editable.toString().length()).split("\\-");
                if (moneys.length > 0) {
                    try {
                        inputMoney = -Float.parseFloat(moneys[0]) - (moneys.length > 1 ? Float.parseFloat(moneys[1]) : 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                String[] moneys = editable.toString().split("\\-");
                if (moneys.length > 1) {
                    try {
                        inputMoney = Float.parseFloat(moneys[0]) - Float.parseFloat(moneys[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            DecimalFormat decimalFormat = new DecimalFormat(".00");
            String resultMoney = decimalFormat.format(inputMoney) + symbols;
            keyboard.editText.setText(resultMoney);
            keyboard.editText.setSelection(keyboard.editText.length());
        }
    }

    /**
     * Receives the amount when the done key is pressed.
     */
    public interface ResultCallback {
        void onResult(float amount);
    }
}
