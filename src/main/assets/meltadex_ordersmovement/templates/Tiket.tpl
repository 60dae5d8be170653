[({ALIGN_CENTER})][({FONT_APB})]Your order number<br>
[DOUBLELINE]<br>
[({FONT_APBDHDW})][TIKETNUMBER]<br>
[({FONT_AP})][DOUBLELINE]<br>
[DATE]<br>
