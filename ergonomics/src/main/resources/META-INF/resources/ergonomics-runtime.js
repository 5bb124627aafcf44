/*
 * The page runtime of the ergonomics tags. Each tag writes a JSON model and a call to
 * ergonomics_renderComponents; the model's "ergo_id" names the render function that the template
 * of the tag became (ergonomics_datagrid_datagrid is in ergonomics/datagrid/render_datagrid.js, loaded
 * through Dojo with the other templates of its package), and a model with "html" is written as it is. Needs Dojo (dojo.js, not async)
 * and ergonomics.contextPath set by the page.
 */
dojo.registerModulePath("ergonomics", ergonomics.contextPath + "/ergonomics");

ergonomics.utils = {skins: {getImageUrl: function (imageId) {
    return ergonomics.contextPath + "/ergonomics/images/" + imageId + ".png";
}}};

function ergonomics_renderComponents(buffer, model) {
    if (typeof model == "string") {
        model = dojo.fromJson(model);
    }
    var html = model.html;
    if (html === undefined) {
        if (!window[model.ergo_id]) {
            var name = model.ergo_id.split("_");
            dojo.require(name[0] + "." + name[1]);
        }
        html = new window[model.ergo_id](model, {}).render();
    }
    if (buffer) {
        buffer.push(html);
    } else {
        document.write(html);
    }
}

/* The datagrid's links: they post its form with the new page or sorting. */
function ergonomics_datagrid_page(formName, gridId, page) {
    var form = document.forms[formName];
    form["ergo_p_" + gridId].value = page;
    form.submit();
    return false;
}

function ergonomics_datagrid_sort(formName, gridId, columnId, ascending) {
    var form = document.forms[formName];
    form["ergo_sf_" + gridId].value = columnId;
    form["ergo_sa_" + gridId].value = ascending;
    return ergonomics_datagrid_page(formName, gridId, 1);
}

/* The combobox: what is typed in its input asks its url (a page with the same combobox) for the
   matching items again. */
function ergonomics_combobox_attach(inputId, url) {
    var input = document.getElementById(inputId);
    if (!url) {
        return;
    }
    input.onkeyup = function () {
        var separator = url.indexOf("?") < 0 ? "?" : "&";
        dojo.xhrGet({
            url: url + separator + "ajaxRequest=combobox&inputValue=" + encodeURIComponent(input.value),
            load: function (html) { document.getElementById("ergo_combobox_" + inputId).innerHTML = html; }
        });
    };
}
