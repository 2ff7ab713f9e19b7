<html>
<head><title>Add Report</title></head>
<body>
<h1>Add Report</h1>
<form method="post" action="jrReport_save_save.action">
<table>
<tr><td>Report Name</td><td><input name="jrReportMaster.reportName"></td></tr>
<tr><td>Description</td><td><input name="jrReportMaster.reportDesc"></td></tr>
<tr><td>Generator</td><td><input name="jrReportMaster.reportGene"></td></tr>
<tr><td>Records Per Page</td><td><input name="jrReportMaster.recordPerPage"></td></tr>
<tr><td>Max Records</td><td><input name="jrReportMaster.maxRecord"></td></tr>
<tr><td>Min Input</td><td><input name="jrReportMaster.minInput"></td></tr>
</table>
<input type="submit" value="Save">
</form>

<h2>Parameters</h2>
<form id="paramForm" onsubmit="send('jrReport_addDetailForParam_addDetail.action', new FormData(this), loadParams); return false;">
	Seq In Gene Param <input name="jrReportParam.seqInGeneParam">
	Input Type <select name="jrReportParam.inputType" onchange="loadGenerators(this.value)"><#list inputTypes as type><option>${type}</option></#list></select>
	Label <input name="jrReportParam.label">
	No Of Input <select name="jrReportParam.noOfInput"><#list noOfInputs as count><option>${count}</option></#list></select>
	Required <select name="jrReportParam.requiredFieldType"><option value=""></option><#list requiredFieldTypes as type><option>${type}</option></#list></select>
	Generator Class <select id="generators" name="jrReportParam.customOptGene"></select>
	<input type="submit" value="Add">
</form>
<table border="1"><thead><tr><th>Seq</th><th>Seq In Gene Param</th><th>Input Type</th><th>Label</th><th>No Of Input</th></tr></thead><tbody id="params"></tbody></table>

<h2>Access</h2>
<form id="accessForm" onsubmit="send('jrReport_addDetailForAccess_addDetail.action', new FormData(this), loadAccesses); return false;">
	Access Code <input name="jrReportAccess.id.accessCode">
	<#list ["isEnhancedAccess", "createMode", "readMode", "updateMode", "deleteMode", "adminMode"] as mode>
	${mode} <select name="jrReportAccess.${mode}"><option>false</option><option>true</option></select>
	</#list>
	<input type="submit" value="Add">
</form>
<table border="1"><thead><tr><th>Access Code</th><th>Enhanced</th><th>Create</th><th>Read</th><th>Update</th><th>Delete</th><th>Admin</th></tr></thead><tbody id="accesses"></tbody></table>

<script>
// an action answers JSON, or the error page whose message is shown
function send(url, body, then) {
	fetch(url, { method: "POST", body: new URLSearchParams(body) }).then(function(response) { return response.text(); })
		.then(function(text) {
			try { JSON.parse(text); } catch (e) { alert(new DOMParser().parseFromString(text, "text/html").getElementById("errorMessage").textContent); }
			then();
		});
}
function grid(url, tbodyId, buttons) {
	fetch(url + "?sEcho=1&iSortingCols=1&iSortCol_0=0&sSortDir_0=asc").then(function(response) { return response.json(); })
		.then(function(data) {
			var tbody = document.getElementById(tbodyId);
			tbody.innerHTML = "";
			data.aaData.forEach(function(record) {
				var tr = tbody.insertRow();
				record.forEach(function(value) { tr.insertCell().textContent = value == null ? "" : value; });
				buttons.forEach(function(button) {
					var b = document.createElement("button");
					b.textContent = button[0];
					b.onclick = function() { send(button[1] + encodeURIComponent(record[0]), "", button[2]); };
					tr.insertCell().appendChild(b);
				});
			});
		});
}
function loadParams() {
	grid("jrReportFormDetailForParam.action", "params", [
		["Remove", "jrReport_removeDetailForParam_removeDetail.action?seqInDisplay=", loadParams],
		["Up", "jrReport_moveUpDetailForParam_moveUp.action?seqInDisplay=", loadParams],
		["Down", "jrReport_moveDownDetailForParam_moveDown.action?seqInDisplay=", loadParams]]);
}
function loadAccesses() {
	grid("jrReportFormDetailForAccess.action", "accesses", [
		["Remove", "jrReport_removeDetailForAccess_removeDetail.action?accessCode=", loadAccesses]]);
}
function loadGenerators(inputType) {
	fetch("selectOptions.action?optionCode=OPTION_GENERATOR_CLASS&optionValue=" + inputType).then(function(response) { return response.json(); })
		.then(function(data) {
			var select = document.getElementById("generators");
			select.innerHTML = "";
			data.results.forEach(function(option) { select.add(new Option(option.value, option.key)); });
		});
}
loadParams();
loadAccesses();
loadGenerators(document.querySelector("[name='jrReportParam.inputType']").value);
</script>
</body>
</html>
