package com.google.android.gms.dynamic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;

/**
 * Calculator page of the left edge: CalcView's keys and display, driven by a CalcPresenter.
 */
public final class CalcScreen extends FrameLayout implements View.OnClickListener {
    public TextView expressionView;
    public HorizontalScrollView displayContainer;
    TextView resultView;
    final CalcPresenter presenter;

    public CalcScreen(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.calculator_edge_view, this, true);
        expressionView = findViewById(R.id.calc_expression);
        displayContainer = findViewById(R.id.calc_display);
        resultView = findViewById(R.id.calc_result);
        CalcView.bindKeys(this, this);
        presenter = new CalcPresenter(context, this);
    }

    public final void setResult(String result) {
        resultView.setText(result);
    }

    @Override
    public final void onClick(View key) {
        String tag = (String) key.getTag();
        TokenList tokens = presenter.tokens;
        switch (tag) {
            case "clear":
                presenter.setExpression("");
                break;
            case "delete":
                CalcView.deleteLast(tokens);
                presenter.refreshDisplay();
                break;
            case "equals":
                try {
                    presenter.setExpression(ExpressionCipher.formatResult(presenter.cipher.evaluate(tokens.join())));
                } catch (ArithmeticException e) {
                    setResult(e.getMessage());
                }
                break;
            default:
                char c = tag.charAt(0);
                switch (CalcView.keyKind(c, tokens)) {
                    case CalcView.KIND_DIGIT:
                        presenter.inputDigit(c);
                        break;
                    case CalcView.KIND_OPERATOR:
                        presenter.inputOperator(c);
                        break;
                    case CalcView.KIND_CONSTANT:
                        presenter.inputDigitAfterSign(c);
                        break;
                    case CalcView.KIND_PREFIX:
                        presenter.replaceSignOrAppend(c);
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    public static String formatExpression(String joined) {
        return CalcView.formatExpression(joined);
    }
}
